/*
 * Check-box popup item that locks or unlocks an agent node's belief. setVertexAndView stores the
 * node and sets the check mark from its fixedBelief flag, so the box shows that node's state. Each
 * click flips the flag.
 */
package FenroVio;

import Graph.AgentNode;

import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

public class FixBeliefMenuItem extends JCheckBoxMenuItem implements ListenerVertexMenu<AgentNode> {

	private static final long serialVersionUID = 1L;
	private AgentNode vertex;
	
	public FixBeliefMenuItem() {
		super("Lock belief");
		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e){
				vertex.fixedBelief=!vertex.fixedBelief;
			}
		});
	}

	@Override
	public void setVertexAndView(AgentNode v, VisualizationViewer<AgentNode,?> vv) {
		vertex = v;
		setState(v.fixedBelief);
	}
}
