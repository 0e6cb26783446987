/*
 * Table of belief interpretations whose row selection mirrors one agent's belief.
 */
package FenroVio;

import Graph.Belief;

import Table.MyJTable;

import javax.swing.table.TableModel;

public class JTableBeliefs extends MyJTable{
	
	private Belief agentBelief;
	
	
	public JTableBeliefs(){
		super();
	}
	
	public JTableBeliefs(Object[][] data, Object[] dataColumns)
	{
		super(data,dataColumns);
	}
	
	/*
	 * Constructs a default JTableBeliefs bound by the specified model. 
	 */
	public JTableBeliefs(TableModel dm)
	{
		super(dm);
	}
	
	/**
	 * Interpretation i maps to row NB_INTERPRETATIONS-1-i, so rows list interpretations in
	 * reverse; with 4 interpretations, index 0 is row 3. Rows for B_TRUE entries are selected and
	 * all others cleared, so earlier selections never linger.
	 */
	public void updateTable(Belief b){
		int[] agentBeliefsAsArray = new Belief(b).getBeliefsAsArray();
		for(int i = 0; i < Belief.NB_INTERPRETATIONS; i++){
			if(agentBeliefsAsArray[i] == Belief.B_TRUE)
				addRowSelectionInterval(Belief.NB_INTERPRETATIONS - 1 - i, Belief.NB_INTERPRETATIONS - 1 - i);
			else
				removeRowSelectionInterval(Belief.NB_INTERPRETATIONS - 1 - i, Belief.NB_INTERPRETATIONS - 1 - i);
		}
	}
}
