// Stand-in for Jahmm's command line, on Java-serialized HMMs of Gaussians. Its learners are plain
// stand-ins: learn-kmeans writes a new HMM as create does, learn-bw the initial HMM.
package be.ac.ulg.montefiore.run.jahmm.apps.cli;

import be.ac.ulg.montefiore.run.distributions.MultiGaussianDistribution;
import be.ac.ulg.montefiore.run.jahmm.*;
import be.ac.ulg.montefiore.run.jahmm.io.FileFormatException;

import java.io.*;
import java.util.*;

import nl.liacs.dbdm.ftse.distribution.*;

import org.apache.commons.math3.linear.MatrixUtils;

public class Cli {
    public static void run(String... args) throws IOException, AbnormalTerminationException {
        if (args[0].equals("print")) {
            System.out.println((Object) read(args, "-i"));
        } else if (args[0].equals("generate")) {
            Hmm<ObservationVector> hmm = read(args, "-i");
            ArrayList<List<ObservationVector>> seqs = new ArrayList<>();
            while (seqs.size() < 10) {
                seqs.add(hmm.generate(50));
            }
            write(args, "-os", seqs);
        } else if (args[0].equals("learn-bw")) {
            write(args, "-o", read(args, "-i"));
        } else if (args[0].matches("create|learn-kmeans")) {
            int d = Integer.parseInt(option(args, "-d"));
            // -opdf is never read here, so every state gets a one-component mixture with zero mean
            // and identity covariance, unlike Jahmm's create, which builds the opdf type named by
            // -opdf.
            write(args, "-o", new Hmm<>(Integer.parseInt(option(args, "-n")), () -> new OpdfMultiGaussianMixture<>(
                    new MultiGaussianMixtureDistribution(new MultiGaussianDistribution[] {new MultiGaussianDistribution(
                            new double[d], MatrixUtils.createRealIdentityMatrix(d).getData())}, new double[] {1}))));
        } else {
            throw new AbnormalTerminationException("Unknown action " + args[0]);
        }
    }

    private static String option(String[] args, String name) throws AbnormalTerminationException {
        int i = Arrays.asList(args).indexOf(name);
        if (i < 1 || i + 1 == args.length) {
            throw new AbnormalTerminationException("Missing option " + name);
        }
        return args[i + 1];
    }

    @SuppressWarnings("unchecked")
    private static <T> T read(String[] args, String name) throws IOException, AbnormalTerminationException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(option(args, name)))) {
            return (T) in.readObject();
        } catch (ClassNotFoundException e) {
            throw new FileFormatException(e.toString());
        }
    }

    private static void write(String[] args, String name, Object o) throws IOException, AbnormalTerminationException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(option(args, name)))) {
            out.writeObject(o);
        }
    }
}
