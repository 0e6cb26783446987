package Table;

import javax.swing.table.DefaultTableModel;

/**
 *
 * This class is class of Table model of a belief of any agent
 *
 */
public class BeliefTableModel extends DefaultTableModel{

    public BeliefTableModel(Object[][] data, Object[] columns) {
        super(data, columns);
    }
 
    /**
     * Every cell is read-only; the table is used only to select rows, which the listeners read.
     */
    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

}
