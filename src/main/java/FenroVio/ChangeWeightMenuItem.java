/*
 * Popup menu item that edits an edge's integer weight in a small window with a text field and an
 * Ok button. The window and its widgets are static, so every instance shares one dialog.
 * setEdgeAndView stores the edge and viewer. A click builds the window on first use, fills the
 * field with the current weight, shows it and unpicks the edge.
 */
package FenroVio;

import Graph.BasicEdge;

import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;

/*
 * Changes the weight of a given edge.
 */

public class ChangeWeightMenuItem<E> extends JMenuItem implements ListenerEdgeMenu<E> {
	private static final long serialVersionUID = 1L;
	private static JFrame subframe = new JFrame("Regular Graph");
	private static JButton okButton = new JButton("Ok");
	private static JTextField input = new JTextField("Weight");
	private static JPanel container = new JPanel(new GridLayout(2, 1));


	private static boolean once = false;
	
	private void RunOnce() {
		if (once == false) {
			subframe = new JFrame("Regular Graph");
			okButton = new JButton("Ok");
			input = new JTextField();
			subframe.setSize(135, 80);
			container.add(input);
			container.add(okButton);
			subframe.add(container);
			once = true;
		}
	}
	
	private BasicEdge edge;
	private VisualizationViewer<?,E> vv;

	public ChangeWeightMenuItem() {
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				RunOnce();
				input.setText(Integer.toString(edge.getWeight()));
				subframe.setVisible(true);
				// Listeners from earlier clicks are removed first, so Ok acts only on the edge
				// from the latest click and not on every edge edited before.
				for (ActionListener listener : okButton.getActionListeners())
					okButton.removeActionListener(listener);
				okButton.addActionListener(new ButtonListener());
				vv.getPickedEdgeState().pick((E) edge, false);
			}
		});
	}
	private class ButtonListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent arg0) {
			// Text that does not parse as an integer leaves the weight unchanged and the window
			// open.
			try{
				edge.setWeight(Integer.parseInt(input.getText()));
				vv.repaint();
				subframe.setVisible(false);
			}
			catch( NumberFormatException e){}
		}
	}

	@Override
	public void setEdgeAndView(E edge, VisualizationViewer<?, E> vv) {
		this.edge = (BasicEdge) edge;
		this.vv = vv;
		setText("Change weight");
	}
}
