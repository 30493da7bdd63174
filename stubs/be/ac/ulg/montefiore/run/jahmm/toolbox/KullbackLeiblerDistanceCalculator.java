// Stand-in for Jahmm's KullbackLeiblerDistanceCalculator.
package be.ac.ulg.montefiore.run.jahmm.toolbox;

import be.ac.ulg.montefiore.run.jahmm.Hmm;

import java.util.List;

public class KullbackLeiblerDistanceCalculator {
    public <O> double distance(Hmm<O> hmm1, Hmm<O> hmm2) {
        // Uses one sequence of 1000, whereas Jahmm's averages over ten by default.
        List<O> seq = hmm1.generate(1000);
        return (hmm1.lnProbability(seq) - hmm2.lnProbability(seq)) / seq.size();
    }
}
