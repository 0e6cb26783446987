package Graph;

public class BasicEdge
{
	private static int edgeCount = 0;
	private int weight;
	private int id;
	
	public BasicEdge()
	{
		id = edgeCount++;
		// Default weight is 1. setWeight ignores negatives and allows 0, which removes the edge's
		// effect in updateBelief.
		weight = 1;
	}
	/**
	 * Set the weight of the edge (if val >= 0)
	 * @param val new weight
	 */
	public void setWeight(int val)
	{
		if(val >= 0)
			weight = val;
	}
	/**
	 * Get edge weight
	 * @return edge weight
	 */
	public int getWeight()
	{
		return weight;
	}
	@Override
	public String toString()
	{
		return "E" + id + "{"+weight+"}"; 
	}
}
