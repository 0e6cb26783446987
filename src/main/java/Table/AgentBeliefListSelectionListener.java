package Table;

import Graph.AgentNode;
import Graph.Belief;

import edu.uci.ics.jung.visualization.picking.PickedState;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
* This Class is a custom listener when the user clicks any row on the agent
* table instance, it will update the belief of the selected agents
*
*/
public class AgentBeliefListSelectionListener implements ListSelectionListener {

    private PickedState<AgentNode> selectedAgent;
    private JTable table;
    private JFrame frame;

    public AgentBeliefListSelectionListener(JTable table, PickedState<AgentNode> selectedAgent, JFrame frame) {
        this.frame = frame;
        this.selectedAgent = selectedAgent;
        this.table = table;
    }

    @Override
    public void valueChanged(ListSelectionEvent arg0) {
        Belief agentBeliefs;
        if (!selectedAgent.getPicked().isEmpty()) {
            for (int i = 0; i < selectedAgent.getPicked().size(); i++) {
                // toArray is rebuilt on every pass and indexed by i, so every picked agent is
                // visited once; all of them receive the same selected rows.
                agentBeliefs = ((AgentNode) selectedAgent.getPicked().toArray()[i]).getBelief();
                // Called before the rows are marked, so each agent's belief is built only from the
                // current table selection.
                agentBeliefs.initBeliefsContradiction();

                // Row indices are shown in reverse order of the interpretations
                int[] selectedRows = table.getSelectedRows();
                for (int j = 0; j < selectedRows.length; j++) {
                    // Row r maps to interpretation NB_INTERPRETATIONS - 1 - r; with 8
                    // interpretations, row 0 gives 7 and row 2 gives 5.
                    agentBeliefs.setInterpretation(Belief.NB_INTERPRETATIONS - 1 - selectedRows[j], Belief.B_TRUE);
                }
            }
        }

        // Repaints even when nothing is picked.
        frame.repaint();
    }
}
