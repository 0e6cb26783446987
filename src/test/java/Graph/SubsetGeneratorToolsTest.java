/*
 * Checks that SubsetGeneratorTools steps through every assignment exactly once: 2^n with two
 * positions and 3^n with three, so 4 agents give 16, 5 agents give 32 and 3 agents give 27.
 */
package Graph;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class SubsetGeneratorToolsTest
{
	private final SubsetGeneratorTools tools = new SubsetGeneratorTools();

	private int countDistinct(boolean threeValued, int nbAgents)
	{
		tools.initializeSubset(nbAgents);
		Set<String> seen = new HashSet<String>();
		int count = 0;
		// The do-while counts the starting subset before the first advance; equal total and
		// distinct counts prove no subset repeats.
		do
		{
			seen.add(Arrays.toString(tools.getSubset()));
			++count;
		}
		while(threeValued ? tools.nextSubsetThreePositions() : tools.nextSubsetTwoPositions());
		assertEquals(count, seen.size());
		return count;
	}

	@Test
	public void enumeratesEachSubsetOnce()
	{
		assertEquals(16, countDistinct(false, 4));
		assertEquals(32, countDistinct(false, 5));
		assertEquals(27, countDistinct(true, 3));
	}
}
