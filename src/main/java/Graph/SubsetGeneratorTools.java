package Graph;

/**
 * Enumerates the subsets of a set of agents.
 *
 */
public class SubsetGeneratorTools {

	/**
	 * Represents the current subset in the enumeration.
	 */
	private int[]subset;


	/**
	 * @return the subsets
	 */
	public int[] getSubset() {
		return subset;
	}

	/**
	 * Initializes the subset with nbAgents elements.
	 * @param nbAgents initial size of the subset.
	 */
	public void initializeSubset(int nbAgents){
		// Starts from the empty subset, all 0's.
		subset = new int[nbAgents];
		for(int i=0; i<nbAgents; i++){
			subset[i]=0;
		}
	}

	/**
	 * Returns the number of agents in the current set, which is equal to the number
	 * of 1's in subsets.
	 */
	public int numberOfOneInSubset() {
		int result = 0;
		for (int i = 0; i < subset.length; i++) {
			if (subset[i] == 1)
				result++;
		}
		return result;
	}

	/**
	 * Advances the current binary subset to the next one in the enumeration.
	 * 
	 * @return true if the current subset has a next subset. False otherwise (that is, when
	 * the current subset is all 1's).
	 */
	public boolean nextSubsetTwoPositions(){
		int nbAgents=subset.length;
		int token=nbAgents-1;
		int clusterOfOne;


		// Last position is 0. Move the rightmost 1 one step right, or turn 000 into 100.
		if(subset[token]==0){
			token--;
			while (subset[token]==0 && token>0)
				token--;

			if(token==0 && subset[token]==0){
				subset[0]=1;
				return true;
			}
			if(subset[token]==1){
				subset[token]=0;
				subset[token+1]=1;
				return true;
			}
		}
		// Last position is 1. clusterOfOne counts the trailing run of 1's.
		token--;
		clusterOfOne=1;

		while (subset[token]==1 && token>0){
			token--;
			clusterOfOne++;
		}
		if(token==0 && subset[token]==1)
			return false;
		if(token==0){
			subset[0]=1;
			return true;
		}

		token--;

		while (subset[token]==0 && token>0)
			token--;

		// No 1 before the run means all 1's sit at the end, so restart with one more 1 packed at
		// the left: 011 becomes 111, 001 becomes 110.
		if(token==0 && subset[token]==0){

			for(int i=0; i<=clusterOfOne; i++)
				subset[i]=1;
			for(int i=clusterOfOne+1; i<nbAgents; i++)
				subset[i]=0;
			return true;
		} else {
			// The 1 before the run moves right and the run packs in just after it: 101 becomes
			// 011.
			subset[token++]=0;
			for(int i=0; i<=clusterOfOne; i++)
				subset[token++]=1;
			for(int i=token; i<nbAgents; i++)
				subset[i]=0;
			return true;
		}
	}

	/**
	 * Advances the current subset, where each position takes the values 0, 1 or 2.
	 * @return false when every position already holds 2, true otherwise.
	 */
	public boolean nextSubsetThreePositions(){
		int nbAgents=subset.length;
		int token=nbAgents-1;	

		// Counts in base 3 with the last position lowest: 002 becomes 010, 022 becomes 100. n
		// positions give 3^n subsets, for example 27 for 3.
		while (subset[token]==2 && token>0)
			token--;
		if(token==0 && subset[0]==2)
			return false;
		subset[token]++;
		token++;
		while (token<nbAgents)
			subset[token++]=0;
		return true;
	}

	/**
	 * Prints current subset.
	 * ASSUMES: 0<=subset[i]<=2 for all i=0..nbAgents-1. 
	 */
	public void printSubset(){
		int nbAgents=subset.length;
		for (int i=0; i<nbAgents; i++)
			System.out.print(subset[i]);
		System.out.println();
	}
}
