/*
 * Keeps the belief table in step with vertex picking in the graph view and allows at most one
 * picked agent node at a time.
 */
package FenroVio;

import Graph.AgentGraph;
import Graph.AgentGraphView;
import Graph.AgentNode;
import Graph.Belief;

import edu.uci.ics.jung.visualization.picking.PickedState;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class VertexListener implements ItemListener{

	private PickedState<AgentNode> pickedState;
	private JTableBeliefs tableInterpretationsAgent; 
	private AgentGraphView gv;

	public VertexListener(PickedState<AgentNode> pickedState, JTableBeliefs tableInterpretationsAgent,
						  AgentGraphView gv){
		this.pickedState = pickedState;
		this.tableInterpretationsAgent = tableInterpretationsAgent;
		this.gv = gv;
	}
	@Override
	public void itemStateChanged(ItemEvent e) {
		Object subject = e.getItem();
		if (subject instanceof AgentNode){
			// With nothing picked, the table shows Belief(0) and is disabled, so no belief can be
			// edited.
			if(pickedState.getPicked().size() == 0){ // unpicked...
				tableInterpretationsAgent.updateTable(new Belief(0));
				tableInterpretationsAgent.setEnabled(false);
			}
			else{
				// In simulation mode the table's enabled state is left unchanged here.
				if(AgentGraphView.simulationMode == false)
					tableInterpretationsAgent.setEnabled(true); 
				AgentNode ag = (AgentNode)subject;
				// Events also arrive for unpicks; only a node that is now picked clears the others
				// and fills the table. Unpicking the others can call this listener again, but
				// those calls see an unpicked node and skip this block.
				if (pickedState.isPicked(ag))
				{
					AgentGraph g = gv.getAgentGraph();
					for (AgentNode ag2 : g.getVertices()){
						if (!ag2.equals(ag))
							pickedState.pick(ag2,false);
					}
					tableInterpretationsAgent.updateTable(ag.getBelief());
				}
			}
		}
		
}
}
