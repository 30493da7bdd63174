// Stand-in for the Gaussian-mixture add-on's opdf, handing on to commons-math3.
package nl.liacs.dbdm.ftse.distribution;

import be.ac.ulg.montefiore.run.distributions.MultiGaussianDistribution;
import be.ac.ulg.montefiore.run.jahmm.ObservationVector;
import be.ac.ulg.montefiore.run.jahmm.Opdf;

import java.util.Arrays;

import lombok.Value;
import org.apache.commons.math3.distribution.MixtureMultivariateNormalDistribution;

@Value
public class OpdfMultiGaussianMixture<O> implements Opdf<ObservationVector> {
    MultiGaussianMixtureDistribution distribution;

    private MixtureMultivariateNormalDistribution mixture() {
        MultiGaussianDistribution[] pdfs = distribution.getPdfs();
        return new MixtureMultivariateNormalDistribution(distribution.getProportions(),
                Arrays.stream(pdfs).map(MultiGaussianDistribution::getMean).toArray(double[][]::new),
                Arrays.stream(pdfs).map(MultiGaussianDistribution::getCovariance).toArray(double[][][]::new));
    }

    public double probability(ObservationVector o) {
        return mixture().density(o.getValues());
    }

    public ObservationVector generate() {
        return new ObservationVector(mixture().sample());
    }
}
