/*
 * Popup menu item that removes an edge from the graph shown in a viewer. setEdgeAndView must
 * supply the edge and viewer before any click. The action unpicks the edge first, so the picked
 * state holds no removed edge, then removes it and repaints.
 */
package FenroVio;

import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class DeleteEdgeMenuItem<E> extends JMenuItem implements ListenerEdgeMenu<E> {

	private static final long serialVersionUID = 1L;
	private E edge;
	private VisualizationViewer<?,E> vv;
	
	public DeleteEdgeMenuItem() {
		super("Delete edge");
		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				vv.getPickedEdgeState().pick(edge, false);
				vv.getGraphLayout().getGraph().removeEdge(edge);
				vv.repaint();
			}
		});
	}

	@Override
	public void setEdgeAndView(E edge, VisualizationViewer<?,E> vv) {
		this.edge = edge;
		this.vv = vv;
		setText("Delete edge");	
	}
}
