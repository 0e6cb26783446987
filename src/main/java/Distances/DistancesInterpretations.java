package Distances;

/**
 * Implementations receive 0/1 arrays in A, B, C, D order, such as those from
 * Belief.getInterpretationIdAsArray.
 */
public interface DistancesInterpretations
{
	/**
	 * Compute distance between two interpretations
	 * @param i1 first interpretation
	 * @param i2 second interpretation
	 * @return distance between i1 and i2 
	 */
	public int getDistance(int[] i1, int[] i2);
}
