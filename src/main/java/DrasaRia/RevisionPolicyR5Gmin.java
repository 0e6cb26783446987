/*
 * Revises the Gmin merge of the neighbors by initBelief. The result is the models of initBelief
 * closest to that merge, or initBelief's beliefs if the merge is inconsistent.
 */
package DrasaRia;

import Distances.DistanceInterpretationToBase;

import Graph.Belief;

import java.util.Collection;

public class RevisionPolicyR5Gmin extends AbstractRevisionPolicy {

    public RevisionPolicyR5Gmin(DistanceInterpretationToBase distIntToBase) {
        super(distIntToBase);
    }

    @Override
    public Belief newBelief(Belief initBelief, Collection<Belief> neighborsBeliefs) {
        Belief tautology = new Belief();
        tautology.initBeliefsTautology();
        return revise(mergeGmin(neighborsBeliefs, tautology), initBelief);
    }
}
