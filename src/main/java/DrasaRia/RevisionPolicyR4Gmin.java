/*
 * Two-stage merge: the neighbors are first merged by summed distance into one base. Then the
 * agent's belief and that base are merged with Gmin, both under a tautology constraint.
 */
package DrasaRia;

import Distances.DistanceInterpretationToBase;

import Graph.Belief;

import java.util.ArrayList;
import java.util.Collection;

public class RevisionPolicyR4Gmin extends AbstractRevisionPolicy {

    public RevisionPolicyR4Gmin(DistanceInterpretationToBase distIntToBase) {
        super(distIntToBase);
    }

    @Override
    public Belief newBelief(Belief initBelief, Collection<Belief> neighborsBeliefs) {
        Belief tautology = new Belief();
        tautology.initBeliefsTautology();

        // A fresh two-element profile gives initBelief and the whole neighborhood equal weight,
        // whatever the number of neighbors.
        Collection<Belief> finalSetToMerge = new ArrayList<>();
        finalSetToMerge.add(initBelief);
        finalSetToMerge.add(mergeMajority(neighborsBeliefs, tautology));

        return mergeGmin(finalSetToMerge, tautology);

    }
}
