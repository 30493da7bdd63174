/*
 * Static helpers around Jahmm for models with vector observations: one prints the Kullback-Leibler
 * distance between two models, one prints a model with the probability, log10 likelihood and most
 * likely state sequence for a sequence, one writes a Graphviz dot file, and main drives the Jahmm
 * command-line tool through a fixed pipeline. The pipeline's order matters: init.hmm and test.hmm
 * are created first, test.seq is generated from test.hmm, and both learners then read test.seq,
 * with Baum-Welch starting from init.hmm. All output goes to standard output or to files in the
 * working directory.
 */
package com.github.fenlanex.conuniframework.hmm;

import be.ac.ulg.montefiore.run.jahmm.Hmm;
import be.ac.ulg.montefiore.run.jahmm.ObservationVector;
import be.ac.ulg.montefiore.run.jahmm.apps.cli.AbnormalTerminationException;
import be.ac.ulg.montefiore.run.jahmm.apps.cli.Cli;
import be.ac.ulg.montefiore.run.jahmm.draw.GenericHmmDrawerDot;
import be.ac.ulg.montefiore.run.jahmm.io.FileFormatException;
import be.ac.ulg.montefiore.run.jahmm.toolbox.KullbackLeiblerDistanceCalculator;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class HmmUtil {

    //相对熵，可以用于评价两个概率密度函数拟合的程度，也经常被作为损失函数优化,离散
    public static void distanceHmm(Hmm<ObservationVector> hmm1, Hmm<ObservationVector> hmm2) {
        KullbackLeiblerDistanceCalculator klc = new KullbackLeiblerDistanceCalculator();
        System.out.println(klc.distance(hmm1, hmm2));
    }

    public static void printHmm(Hmm<ObservationVector> hmm, List<ObservationVector> seqs) throws IOException {
        System.out.println("------------------------------");
        System.out.println(hmm);
        System.out.println("------------------------------");
        //生成概率
        double p = hmm.probability(seqs);
        //对数似然概率
        double likelihood = Math.log10(p);
        System.out.println(String.format("testSeq:%s", seqs));
        System.out.println(String.format("probability:%s %s", p, likelihood));

        //最可能的状态序列
        int[] sts = hmm.mostLikelyStateSequence(seqs);
        System.out.println(String.format("likelyStateSeq:%s", Arrays.toString(sts)));
    }

    public static void logHmm(Hmm<ObservationVector> hmm, String filename) throws IOException {
        System.out.println("------------------------------");
        //使用graphviz，导出hmm
        new GenericHmmDrawerDot().write(hmm, filename);
        System.out.println(hmm);
    }

    public static void main(String[] args) throws IOException, AbnormalTerminationException, FileFormatException {
        // This suffix starts with a space so it joins each command cleanly. It selects a
        // 3-dimensional multivariate Gaussian observation distribution.
        String p = " -opdf multi_gaussian -d 3";
        String arg = "create -o init.hmm -n 2" + p;
        cliRun(arg);
        arg = "create -o test.hmm -n 2" + p;
        cliRun(arg);

        arg = "print -i test.hmm";
        cliRun(arg);

        arg = "generate -i test.hmm -os test.seq" + p;
        cliRun(arg);

        arg = "learn-kmeans -is test.seq -o testOut.hmm -n 2" + p;
        cliRun(arg);

        arg = "learn-bw -is test.seq -ni 2 -i init.hmm -o testOut2.hmm" + p;
        cliRun(arg);
    }

    public static void cliRun(String arg) throws IOException, AbnormalTerminationException {
        // The string is split on single spaces, so a doubled space would pass an empty argument to
        // the tool.
        Cli.run(arg.split(" "));
    }
}
