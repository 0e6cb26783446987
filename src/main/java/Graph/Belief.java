package Graph;

import java.util.Random;
import java.util.Vector;

public class Belief
{
	/* Interpretations:
	 * Interpretation 0 : A & B & C & D
	 * Interpretation 1 : A & B & C & !D
	 * Interpretation 2 : A & B & !C & D
	 * Interpretation 3 : A & B & !C & !D
	 * Interpretation 4 : A & !B & C & D
	 * Interpretation 5 : A & !B & C & !D
	 * Interpretation 6 : A & !B & !C & D
	 * Interpretation 7 : A & !B & !C & !D
	 * Interpretation 8 : !A & B & C & D
	 * Interpretation 9 : !A & B & C & !D
	 * Interpretation 10 : !A & B & !C & D
	 * Interpretation 11 : !A & B & !C & !D
	 * Interpretation 12 : !A & !B & C & D
	 * Interpretation 13 : !A & !B & C & !D
	 * Interpretation 14 : !A & !B & !C & D
	 * Interpretation 15 : !A & !B & !C & !D
	 */
	public static final int NB_INTERPRETATIONS =  16;
	/**
	 * There are 2^16 = 65536 bases; NB_BASES - 1 has all 16 bits set.
	 */
	public static final int NB_BASES = (int) Math.pow(2, NB_INTERPRETATIONS); 
	public static final int B_TRUE = 1;
	public static final int B_FALSE = 0;

	private static final int PARAMETER_FOR_RANDOMIZE_BELIEF = 20;
	
	/**
	 * Interpretation i is bit 15 - i of beliefs. Example: only interpretation 15 gives 1, only
	 * interpretation 0 gives 32768. Both fields must always agree.
	 */
	private int beliefs = 0;
	private int[] beliefsAsArray = new int[NB_INTERPRETATIONS];
	
	public static int[] getInterpretationIdAsArray(int index)
	{
		// Each bit is the inverse of a binary digit of the index: 6 is 0110, giving A=1, B=0, C=0,
		// D=1. An index outside 0..15 gives all zeros, the same as 15.
		int[] resultInterpretation = new int[4];
		switch(index)
		{
			case 0:
				resultInterpretation[0] = 1;
				resultInterpretation[1] = 1;
				resultInterpretation[2] = 1;
				resultInterpretation[3] = 1;
				break;
			case 1 :
				resultInterpretation[0] = 1;
				resultInterpretation[1] = 1;
				resultInterpretation[2] = 1;
				resultInterpretation[3] = 0;
				break;
				
			case 2 :
				resultInterpretation[0] = 1;
				resultInterpretation[1] = 1;
				resultInterpretation[2] = 0;
				resultInterpretation[3] = 1;
				break;
				
			case 3 :
				resultInterpretation[0] = 1;
				resultInterpretation[1] = 1;
				resultInterpretation[2] = 0;
				resultInterpretation[3] = 0;
				break;
				
			case 4 :
				resultInterpretation[0] = 1;
				resultInterpretation[1] = 0;
				resultInterpretation[2] = 1;
				resultInterpretation[3] = 1;
				break;
				
			case 5 :
				resultInterpretation[0] = 1;
				resultInterpretation[1] = 0;
				resultInterpretation[2] = 1;
				resultInterpretation[3] = 0;
				break;
				
			case 6 :
				resultInterpretation[0] = 1;
				resultInterpretation[1] = 0;
				resultInterpretation[2] = 0;
				resultInterpretation[3] = 1;
				break;
				
			case 7 :
				resultInterpretation[0] = 1;
				resultInterpretation[1] = 0;
				resultInterpretation[2] = 0;
				resultInterpretation[3] = 0;
				break;
				
			case 8 :
				resultInterpretation[0] = 0;
				resultInterpretation[1] = 1;
				resultInterpretation[2] = 1;
				resultInterpretation[3] = 1;
				break;
				
			case 9 :
				resultInterpretation[0] = 0;
				resultInterpretation[1] = 1;
				resultInterpretation[2] = 1;
				resultInterpretation[3] = 0;
				break;
				
			case 10 :
				resultInterpretation[0] = 0;
				resultInterpretation[1] = 1;
				resultInterpretation[2] = 0;
				resultInterpretation[3] = 1;
				break;
				
			case 11 :
				resultInterpretation[0] = 0;
				resultInterpretation[1] = 1;
				resultInterpretation[2] = 0;
				resultInterpretation[3] = 0;
				break;
				
			case 12 :
				resultInterpretation[0] = 0;
				resultInterpretation[1] = 0;
				resultInterpretation[2] = 1;
				resultInterpretation[3] = 1;
				break;
				
			case 13 :
				resultInterpretation[0] = 0;
				resultInterpretation[1] = 0;
				resultInterpretation[2] = 1;
				resultInterpretation[3] = 0;
				break;
				
			case 14 :
				resultInterpretation[0] = 0;
				resultInterpretation[1] = 0;
				resultInterpretation[2] = 0;
				resultInterpretation[3] = 1;
				break;
				
			case 15 :
				resultInterpretation[0] = 0;
				resultInterpretation[1] = 0;
				resultInterpretation[2] = 0;
				resultInterpretation[3] = 0;
				break;
			default:// do nothing
		}
		return resultInterpretation;
	}

	public static int getInterpretationArrayAsId(int[] intArray)
	{
		// This is the inverse of getInterpretationIdAsArray: [1,0,0,1] sums to 9, and 15 - 9 = 6.
		// Entries other than B_TRUE count as false.
		int result = 0;
		for(int i = 0; i < 4; ++i)
			if(intArray[i] == B_TRUE)
				result += power(2, 3-i);
		return (NB_INTERPRETATIONS - 1 - result);
	}
	
	private static int power(int base, int exponent)
	{
		int result = 1;
		for(int i = 0; i < exponent; ++i)
			result *= base;
		return result;
	}

	/**
	 * Allows to set interpretation i to value v. Do nothing if
	 * value is neither 0 nor 1, or if the interpretation already has that value
	 * @param i the interpretation id
	 * @param value 0 or 1
	 */
	public void setInterpretation(int i, int value)
	{
		// Only a flip updates beliefs, so repeating a value or passing anything but 0 or 1 changes
		// nothing.
		if(beliefsAsArray[i] == B_TRUE && value == B_FALSE)
		{
			beliefsAsArray[i] = B_FALSE;
			beliefs -= power(2,NB_INTERPRETATIONS - 1 - i);
		}
		else if (beliefsAsArray[i] == B_FALSE && value == B_TRUE)
		{
			beliefsAsArray[i] = B_TRUE;
			beliefs += power(2,NB_INTERPRETATIONS - 1 - i);
		}
	}
	/**
	 * Set beliefs from their int representation
	 * @param beliefs -int representation of the belief-.
	 */
	public void setBeliefs(int beliefs)
	{
		// Interpretation 15 takes the lowest bit, and only the low 16 bits are read. With a
		// negative argument, odd remainders are -1, so those flags keep their old value.
		for(int i =  NB_INTERPRETATIONS - 1; i >= 0; --i)
		{
			setInterpretation(i, beliefs%2);
			beliefs /= 2;
		}
	}
	/**
	 * Returns whether the given interpretation is a model of the belief base
	 * @param i interpretation id
	 * @return 1 if interpretation i is a model of the belief base, 0 otherwise
	 */
	public int getInterpretation(int i)
	{
		return beliefsAsArray[i];
	}
	/**
	 * Returns the whole belief as an int
	 * @return the belief as an int
	 */
	public int getBeliefsAsInt()
	{
		return beliefs;
	}
	/**
	 * Returns the whole belief as an array of int
	 * @return array of boolean representing whether each interpretation infers the belief or not
	 */
	public int[] getBeliefsAsArray()
	{
		// This is the internal array, so writing to it bypasses beliefs.
		return beliefsAsArray;
	}
	/**
	 * Init beliefs to tautology
	 */
	public void initBeliefsTautology()
	{
		beliefs = NB_BASES - 1;
		for(int i = 0; i < NB_INTERPRETATIONS; ++i)
			beliefsAsArray[i] = B_TRUE;
	}
	/**
	 * Init beliefs to contradiction
	 */
	public void initBeliefsContradiction()
	{
		beliefs = 0;
		for(int i = 0; i < NB_INTERPRETATIONS; ++i)
			beliefsAsArray[i] = B_FALSE;
	}
	/**
	 * Init beliefs with default random parameter
	 */
	public void initBeliefsRandomize()
	{
		initBeliefsRandomizeParam(PARAMETER_FOR_RANDOMIZE_BELIEF);
	}
	
	public void initBeliefsRandomizeWithoutContradiction()
	{
		// The range is 1..65535: any base except the contradiction, including the tautology.
		Random rand = new Random();
		setBeliefs(rand.nextInt(NB_BASES-1) + 1) ;
	}
	
	/**
	 * Init beliefs with the given parameter.
	 * 	p == 0 -> contradiction
	 * 	p == 100 -> tautology
	 * 	Otherwise each interpretation is true with probability (p+1)/100,
	 * 	and a contradiction or tautology is corrected by flipping one random interpretation
	 * @param p
	 */
	public void initBeliefsRandomizeParam(int p)
	{
		Random rand = new Random();
		if(p == 0)
			initBeliefsContradiction();
		else if(p == 100)
			initBeliefsTautology();
		else
		{
			for(int i  = 0; i < NB_INTERPRETATIONS; ++i)
			{
				// The test holds for p + 1 of the 100 values, so the default of 20 gives 21%.
				if(rand.nextInt(100) <= p)
					setInterpretation(i, B_TRUE);
				else
					setInterpretation(i, B_FALSE);
			}
			// For 0 < p < 100 the result is never a contradiction or a tautology, because one
			// random flag is flipped to correct either.
			if(!isConsistent())
				setInterpretation(rand.nextInt(NB_INTERPRETATIONS), B_TRUE);
			else if(isValid())
				setInterpretation(rand.nextInt(NB_INTERPRETATIONS), B_FALSE);
		}
			
	}
	
	/**
	 * Checks whether the belief is consistent
	 * @return true if the beliefs are not a contradiction
	 */
	public boolean isConsistent()
	{
		if(beliefs != 0)
			return true;
		return false;
	}
	
	/**
	 * Checks whether the beliefs are a tautology
	 * @return true if the beliefs are a tautology, false otherwise
	 */
	public boolean isValid()
	{
		if(beliefs == (NB_BASES  - 1))
			return true;
		return false;
	}
	
	/**
	 * Checks whether the beliefs infers phi
	 * @param phi - belief- to test
	 * @return true if phi is derivable from belief, false otherwise
	 */
	public boolean infers(Belief phi)
	{
		// True when every model of this base is a model of phi, so a contradiction infers
		// anything.
		for(int i  = 0; i < NB_INTERPRETATIONS; ++i)
			if(beliefsAsArray[i] == B_TRUE && phi.getBeliefsAsArray()[i] == B_FALSE)
				return false;
		return true;
	}
	
	/**
	 * Return whether the beliefs are inferred by phi
	 * @param phi
	 * @return true if beliefs are inferred by phi beliefs
	 */
	public boolean isInferredBy (Belief phi)
	{
		// True when every model of phi is a model of this base.
		for(int i  = 0; i < NB_INTERPRETATIONS; ++i)
			if(beliefsAsArray[i] == B_FALSE && phi.getBeliefsAsArray()[i] == B_TRUE)
				return false;
		return true;
	}
	
	/**
	 * Get the negation of the beliefs
	 * @return a belief representing the negation
	 */
	public Belief getNegation()
	{
		// Complements all 16 flags, so 1 becomes 65534.
		return new Belief(NB_BASES  - 1 - beliefs);
	}
	
	/**
	 * Get a belief representing the logical or between the receiver and b 
	 * @param b belief to or with
	 * @return a belief equivalent to the receiver's belief OR b
	 */
	public Belief getOr(Belief b)
	{
		Belief result = new Belief();
		result.initBeliefsContradiction();
		int[] bAsArray = b.getBeliefsAsArray();
		for(int i = 0; i < NB_INTERPRETATIONS; ++i)
		{
			if(bAsArray[i] == B_TRUE || getBeliefsAsArray()[i] == B_TRUE)
				result.setInterpretation(i, B_TRUE);
		}
		return result;
	}
	
	/**
	 * Get a belief equivalent to the logical disjunction of beliefs contained in the vector
	 * @param vec vector of beliefs
	 * @return a belief equivalent to the disjunction of all beliefs
	 */
	public static Belief  or (Vector<Belief> vec)
	{
		// An empty vector gives the contradiction.
		Belief result = new Belief();
		result.initBeliefsContradiction();
		for(Belief b : vec)
			result = result.getOr(b);
		return result;
	}
	
	/**
	 * Create new belief base with random beliefs
	 */
	public Belief()
	{
		initBeliefsRandomizeParam(PARAMETER_FOR_RANDOMIZE_BELIEF);
	}
	/**
	 * Create new belief base from the int representation of the beliefs
	 * @param beliefs
	 */
	public Belief(int beliefs)
	{
		// The random start is fully overwritten for any value in 0..65535.
		this();
		setBeliefs(beliefs);
	}
	/**
	 * Create new belief base with same beliefs  a beliefBase
	 * @param beliefBase
	 */
	public Belief(Belief  beliefBase)
	{
		this();
		// Copies by value into a new array, so the two bases change independently.
		setBeliefs(beliefBase.getBeliefsAsInt());
	}
	
	@Override
	public String toString()
	{
		StringBuffer result = new StringBuffer();
		for(int i = 0; i<NB_INTERPRETATIONS; ++i)
			result.append(getInterpretation(i));
		// Prints the integer value, then the flags for interpretations 0 to 15.
		return beliefs + " - " + result.toString();
	}
}
