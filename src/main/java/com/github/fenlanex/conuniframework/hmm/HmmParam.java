/*
 * Four mutable integer settings with defaults; Lombok @Data generates their accessors.
 */
package com.github.fenlanex.conuniframework.hmm;

import lombok.Data;

@Data
public class HmmParam {
    protected int N = 4;
    protected int D = 7;
    protected int M = 3;
    protected int delta = 3;
}
