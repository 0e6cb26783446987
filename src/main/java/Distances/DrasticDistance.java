package Distances;

import java.util.Arrays;

/**
 * Drastic distance between two interpretations: 0 for the same interpretation, 1 otherwise
 */
public class DrasticDistance implements DistancesInterpretations
{
	/**
	 * Compute drastic distance between two interpretations
	 * @param i1 first interpretation
	 * @param i2 second interpretation
	 * @return 0 if i1 and i2 are the same interpretation, 1 otherwise
	 */
	public int getDistance(int[] i1, int[] i2)
	{
		if(Arrays.equals(i1, i2))
			return 0;
		return 1;
	}
}
