/*
 * Merges the neighbors' beliefs by summed distance under a tautology, then revises initBelief by
 * that merge. The result is the merged models closest to initBelief, or the merge itself if
 * initBelief is inconsistent.
 */
package DrasaRia;

import Distances.DistanceInterpretationToBase;

import Graph.Belief;

import java.util.Collection;

public class RevisionPolicyR2Sum extends AbstractRevisionPolicy {

    public RevisionPolicyR2Sum(DistanceInterpretationToBase distIntToBase) {
        super(distIntToBase);
    }

    @Override
    public Belief newBelief(Belief initBelief, Collection<Belief> neighborsBeliefs) {
        Belief tautology = new Belief();
        tautology.initBeliefsTautology();
        return revise(initBelief, mergeMajority(neighborsBeliefs, tautology));
    }
}
