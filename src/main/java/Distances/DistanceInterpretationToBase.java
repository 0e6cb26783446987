/*
 * Returns the minimum distance, under the given interpretation metric, from an interpretation to
 * any model of a belief base.
 */
package Distances;

import Graph.Belief;

public class DistanceInterpretationToBase
{
	DistancesInterpretations dist;
	public DistanceInterpretationToBase(DistancesInterpretations dist)
	{
		this.dist = dist;
	}
	public int getDistance(int[] interpretation, Belief beliefBase)
	{
		// A base with no models returns 0 instead of leaving Integer.MAX_VALUE.
		if(!beliefBase.isConsistent())
			return 0;
		int resultMin = Integer.MAX_VALUE;
		
		int[] beliefsAsArray = beliefBase.getBeliefsAsArray();
		for(int i = 0; i < Belief.NB_INTERPRETATIONS; ++i)
		{
			if(beliefsAsArray[i] == Belief.B_TRUE)
			{
				int localMin = dist.getDistance(interpretation, Belief.getInterpretationIdAsArray(i));
				if(localMin < resultMin)
					resultMin = localMin;
			}
		}
		return resultMin;
	}
}
