package Table;

import Graph.Belief;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
* This Class is a custom listener when the user clicks any row on the table instance
* it will update the tracked belief
*
*/
public class TrackedBeliefListSelectionListener implements ListSelectionListener{

    private JTable table;
    private Belief belief;
    private JFrame frame;
    

    public TrackedBeliefListSelectionListener(JTable table, Belief belief, JFrame frame){
        
        this.table = table;
        this.belief = belief;
        this.frame = frame;
    }

    @Override
    public void valueChanged(ListSelectionEvent arg0){

        // Called before marking, so rows deselected since the last event no longer count; an empty
        // selection leaves only this initialised state.
        belief.initBeliefsContradiction();

        int[] selectedRows = table.getSelectedRows();
        for (int i =0; i<selectedRows.length; i++){
            // Rows are listed in reverse, so row 0 is the last interpretation.
            belief.setInterpretation(Belief.NB_INTERPRETATIONS - 1 - selectedRows[i], Belief.B_TRUE);
        }       
        frame.repaint();
    }
}
