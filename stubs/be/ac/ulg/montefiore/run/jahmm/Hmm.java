// Stand-in for Jahmm's Hmm.
package be.ac.ulg.montefiore.run.jahmm;

import java.io.Serializable;
import java.util.*;
import java.util.stream.IntStream;

import lombok.ToString;
import org.apache.commons.math3.distribution.EnumeratedIntegerDistribution;

/**
 * Lombok prints the raw pi, a and opdfs fields here, unlike Jahmm, whose Hmm prints "HMM with n
 * state(s)" followed by each state's Pi, Aij and Opdf.
 */
@ToString
public class Hmm<O> implements Serializable {
    public final double[] pi;
    public final double[][] a;
    public final List<Opdf<O>> opdfs = new ArrayList<>();

    public Hmm(int nbStates, OpdfFactory<? extends Opdf<O>> factory) {
        pi = new double[nbStates];
        a = new double[nbStates][nbStates];
        for (int i = 0; i < nbStates; i++) {
            pi[i] = 1.0 / nbStates;
            Arrays.fill(a[i], 1.0 / nbStates);
            opdfs.add(factory.factory());
        }
    }

    /** Scaled forward pass, returning ln P(seq); given from, Viterbi's, keeping best predecessors. */
    private double forward(List<O> seq, int[][] from, double[] alpha) {
        double ln = 0;
        for (int t = 0; t < seq.size(); t++) {
            double[] next = t == 0 ? pi.clone() : new double[pi.length];
            for (int j = 0; j < pi.length; j++) {
                for (int i = 0; t > 0 && i < pi.length; i++) {
                    if (from == null) {
                        next[j] += alpha[i] * a[i][j];
                    } else if (alpha[i] * a[i][j] > next[j]) {
                        next[j] = alpha[i] * a[i][j];
                        from[t][j] = i;
                    }
                }
                next[j] *= opdfs.get(j).probability(seq.get(t));
            }
            double scale = Arrays.stream(next).sum();
            ln += Math.log(scale);
            Arrays.setAll(alpha, j -> next[j] / scale);
        }
        return ln;
    }

    public double lnProbability(List<O> seq) {
        return forward(seq, null, new double[pi.length]);
    }

    public double probability(List<O> seq) {
        return Math.exp(lnProbability(seq));
    }

    public int[] mostLikelyStateSequence(List<O> seq) {
        int t = seq.size() - 1;
        int[][] from = new int[t + 1][pi.length];
        int[] states = new int[t + 1];
        double[] delta = new double[pi.length];
        forward(seq, from, delta);
        for (int j = 0; j < pi.length; j++) {
            states[t] = delta[j] > delta[states[t]] ? j : states[t];
        }
        for (; t > 0; t--) {
            states[t - 1] = from[t][states[t]];
        }
        return states;
    }

    public List<O> generate(int length) {
        List<O> seq = new ArrayList<>();
        for (double[] p = pi; seq.size() < length; ) {
            int i = new EnumeratedIntegerDistribution(IntStream.range(0, p.length).toArray(), p).sample();
            seq.add(opdfs.get(i).generate());
            p = a[i];
        }
        return seq;
    }
}
