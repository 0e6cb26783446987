/*
 * Popup menu item that sets an agent node's belief to the integer given at construction. Before
 * the menu is shown, setVertexAndView stores the target node and viewer and labels the item with
 * that integer. A click unpicks the node, replaces its belief and repaints.
 */
package FenroVio;

import Graph.AgentNode;
import Graph.Belief;

import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class ChangeBeliefMenuItem extends JMenuItem implements ListenerVertexMenu<AgentNode> {

	private static final long serialVersionUID = 1L;
	private int beliefsAsInt;
	private AgentNode vertex;
	private VisualizationViewer<AgentNode,?> vv;

	public ChangeBeliefMenuItem(int beliefsAsInt) {
		super("Change belief");
		this.beliefsAsInt = beliefsAsInt;
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				vv.getPickedVertexState().pick(vertex, false);
				vertex.setBelief(new Belief(beliefsAsInt));
				vv.repaint();
			}
		});
	}

	@Override
	public void setVertexAndView(AgentNode v, VisualizationViewer<AgentNode,?> vv) {
		vertex = v;
		this.vv = vv;
		setText("Change belief to " + beliefsAsInt);		
	}
}
