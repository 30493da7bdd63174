// Stand-in for Jahmm's GenericHmmDrawerDot: writes a Graphviz digraph.
package be.ac.ulg.montefiore.run.jahmm.draw;

import be.ac.ulg.montefiore.run.jahmm.Hmm;

import java.io.*;

public class GenericHmmDrawerDot {
    public void write(Hmm<?> hmm, String filename) throws IOException {
        try (PrintWriter w = new PrintWriter(filename)) {
            // Writes only edges, whereas Jahmm's drawer also writes a labelled node for each
            // state.
            w.println("digraph {");
            for (int i = 0; i < hmm.pi.length; i++) {
                for (int j = 0; j < hmm.pi.length; j++) {
                    if (hmm.a[i][j] > 0) {
                        w.printf("%d -> %d [label=%s];%n", i, j, hmm.a[i][j]);
                    }
                }
            }
            w.println("}");
        }
    }
}
