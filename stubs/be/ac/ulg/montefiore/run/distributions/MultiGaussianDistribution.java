// Stand-in for Jahmm's MultiGaussianDistribution.
package be.ac.ulg.montefiore.run.distributions;

import java.io.Serializable;

import lombok.Value;

/**
 * Holds data only, whereas Jahmm's class also computes densities and draws samples.
 */
@Value
public class MultiGaussianDistribution implements Serializable {
    double[] mean;
    double[][] covariance;
}
