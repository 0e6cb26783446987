package DrasaRia;

import static org.junit.Assert.assertEquals;

import Distances.DistanceInterpretationToBase;
import Distances.DrasticDistance;

import Graph.Belief;

import java.util.Arrays;

import org.junit.Test;

/**
 * Revision and merge operators over the drastic distance, on beliefs written as the int of their models
 * (interpretation i counts 2^(15 - i)).
 */
public class RevisionOperatorsTest
{
	/* models 0 to 7: the interpretations where A holds */
	private static final int A = 65280;
	/**
	 * Models 8 to 15, the interpretations where A fails; together with A it covers all 16 bits.
	 */
	private static final int NOT_A = 255;

	/**
	 * This single policy is also used to call mergeMajority and mergeGmin directly.
	 */
	private final AbstractRevisionPolicy policy = new RevisionPolicyR1Sum(new DistanceInterpretationToBase(new DrasticDistance()));

	private static Belief tautology()
	{
		Belief b = new Belief();
		b.initBeliefsTautology();
		return b;
	}

	private int revise(int phi, int psi)
	{
		return policy.revise(new Belief(phi), new Belief(psi)).getBeliefsAsInt();
	}

	@Test
	public void reviseKeepsTheModelsOfPsiClosestToPhi()
	{
		// psi = interpretations 0 and 8: only 0 is a model of A
		assertEquals(32768, revise(A, 32768 + 128));
		// psi inconsistent with phi: all of psi
		assertEquals(128 + 64, revise(A, 128 + 64));
		// A psi with no models gives no models.
		assertEquals(0, revise(A, 0));
		// With no models in phi, every model of psi is equally close, so all of psi is kept.
		assertEquals(128, revise(0, 128));
	}

	@Test
	public void mergeMajorityKeepsTheModelsOfMostBases()
	{
		assertEquals(A, policy.mergeMajority(Arrays.asList(new Belief(A), new Belief(A), new Belief(NOT_A)), tautology()).getBeliefsAsInt());
		// under the constraint not A, every model ties
		assertEquals(NOT_A, policy.mergeMajority(Arrays.asList(new Belief(A), new Belief(A)), new Belief(NOT_A)).getBeliefsAsInt());
		// A constraint with no models leaves no models.
		assertEquals(0, policy.mergeMajority(Arrays.asList(new Belief(A)), new Belief(0)).getBeliefsAsInt());
	}

	@Test
	public void mergeGminKeepsTheModelsWithTheLeastSortedDistances()
	{
		assertEquals(A, policy.mergeGmin(Arrays.asList(new Belief(A), new Belief(A), new Belief(NOT_A)), tautology()).getBeliefsAsInt());
		assertEquals(0, policy.mergeGmin(Arrays.asList(new Belief(A)), new Belief(0)).getBeliefsAsInt());
		// Hamming distance, bases {0000} and {0011}: 0000 is at (0, 2), before 0001 at (1, 1)
		AbstractRevisionPolicy hamming = new RevisionPolicyR1Gmin(new DistanceInterpretationToBase((i1, i2) -> {
			int d = 0;
			for(int k = 0; k < i1.length; ++k)
				if(i1[k] != i2[k])
					++d;
			return d;
		}));
		// 32768 is interpretation 0, 4096 is interpretation 3 and the constraint holds
		// interpretations 0 and 1; only 0 is kept.
		assertEquals(32768, hamming.mergeGmin(Arrays.asList(new Belief(32768), new Belief(4096)), new Belief(32768 + 16384)).getBeliefsAsInt());
	}
}
