/*
 * Builds an observation distribution factory for Jahmm learners from a list of vector
 * observations. Each of the first dimension coordinates is gathered into a column. The column
 * means form the mean vector, and Commons Math computes the sample covariance of the
 * observations-by-coordinates matrix. That one Gaussian is reused as every component of a mixture
 * with equal weights, and the factory wraps the mixture.
 */
package com.github.fenlanex.conuniframework.hmm;

import be.ac.ulg.montefiore.run.distributions.MultiGaussianDistribution;
import be.ac.ulg.montefiore.run.jahmm.ObservationVector;
import be.ac.ulg.montefiore.run.jahmm.OpdfFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import nl.liacs.dbdm.ftse.distribution.MultiGaussianMixtureDistribution;
import nl.liacs.dbdm.ftse.distribution.OpdfMultiGaussianMixture;
import nl.liacs.dbdm.ftse.distribution.OpdfMultiGaussianMixtureFactory;

import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.RealVector;
import org.apache.commons.math3.stat.StatUtils;
import org.apache.commons.math3.stat.correlation.Covariance;

public class KMeansLearnerUtil {
    public static OpdfFactory opdfFactory(List<ObservationVector> data, int dimension) {
        return new OpdfMultiGaussianMixtureFactory<>(createMixture(data, dimension));
    }

    private static OpdfMultiGaussianMixture<ObservationVector> createMixture(List<ObservationVector> data, int dimension) {
        List<double[]> list = new ArrayList<>();
        for (int i = 0; i < dimension; i++) {
            int finalI = i;
            // Takes coordinate i of every observation in list order, so all columns have the same
            // length and row order.
            Double[] t = data.stream().map(t1 -> t1.value(finalI)).collect(Collectors.toList()).toArray(new Double[0]);
            list.add(convertToPrimitive(t));
        }
        // Example: observations (1,4) and (3,8) give columns {1,3} and {4,8}, so the means are
        // {2,6}.
        Double[] means = list.stream().map(t -> StatUtils.mean(t)).collect(Collectors.toList()).toArray(new Double[0]);

        double[][] columns = convertToPrimitive(list);
        // Create mean value vector
        RealVector mu = MatrixUtils.createRealVector(convertToPrimitive(means));
        RealMatrix transposedDataMatrix = MatrixUtils.createRealMatrix(columns);
        // Columns were stored as rows, so transposing gives one row per observation and one column
        // per coordinate, which is the layout Covariance reads.
        RealMatrix dataMatrix = transposedDataMatrix.transpose();

        //构造协方差矩阵
        Covariance cov = new Covariance(dataMatrix);

        MultiGaussianDistribution componentPdf = new MultiGaussianDistribution(mu.toArray(),
                cov.getCovarianceMatrix().getData());

        // The component count comes from dimension, not from the data; with dimension 3, three
        // identical components each get weight 1/3.
        double[] proportions = new double[dimension];
        List<MultiGaussianDistribution> pdfs = new ArrayList<>();
        for (int i = 0; i < dimension; i++) {
            proportions[i] = 1.0 / dimension;
            // The same distribution object fills every slot.
            pdfs.add(componentPdf);
        }

        MultiGaussianMixtureDistribution mixturePdf = new MultiGaussianMixtureDistribution
                (pdfs.toArray(new MultiGaussianDistribution[0]), proportions);

        return new OpdfMultiGaussianMixture<>(mixturePdf);
    }

    /**
     * The rows are the list's own arrays, not copies.
     */
    private static double[][] convertToPrimitive(List<double[]> wrapper) {
        double[][] prim = new double[wrapper.size()][];
        for (int i = 0; i < prim.length; i++) {
            prim[i] = wrapper.get(i);
        }
        return prim;
    }

    /**
     * Unboxing throws NullPointerException if any element is null.
     */
    private static double[] convertToPrimitive(Double[] wrapper) {
        double[] prim = new double[wrapper.length];
        for (int i = 0; i < prim.length; i++) {
            prim[i] = wrapper[i];
        }
        return prim;
    }
}
