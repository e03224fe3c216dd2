/*
 * A tree of MediaType constants, all derived from ROOT_VERSION through branch, whose names follow
 * the appended arcs. For example, V2_2_2_1_3 is the root branched by "2.2.2", then "1", then "3".
 * As interface fields they are implicitly public static final and are built once, when the
 * interface is initialized.
 */
package com.zaldator.m18mobile;

public interface VersionConstants {
    MediaType ROOT_VERSION = new MediaType("0.4.0.127.0.7");

    MediaType V2_2_1 = ROOT_VERSION.branch("2.2.1");
    MediaType V2_2_1_1 = V2_2_1.branch("1");
    MediaType V2_2_1_2 = V2_2_1.branch("2");

    MediaType V2_2_3 = ROOT_VERSION.branch("2.2.3");
    MediaType V2_2_3_1 = V2_2_3.branch("1");
    MediaType V2_2_3_1_1 = V2_2_3_1.branch("1");
    MediaType V2_2_3_2 = V2_2_3.branch("2");
    MediaType V2_2_3_2_1 = V2_2_3_2.branch("1");

    /**
     * Each child follows its parent because its initializer reads the parent. The order between
     * separate subtrees, such as 2.2.3 before 2.2.2, has no effect.
     */
    MediaType V2_2_2 = ROOT_VERSION.branch("2.2.2");
    MediaType V2_2_2_1 = V2_2_2.branch("1");
    MediaType V2_2_2_1_1 = V2_2_2_1.branch("1");
    MediaType V2_2_2_1_2 = V2_2_2_1.branch("2");
    MediaType V2_2_2_1_3 = V2_2_2_1.branch("3");
    MediaType V2_2_2_1_4 = V2_2_2_1.branch("4");
    MediaType V2_2_2_1_5 = V2_2_2_1.branch("5");
    MediaType V2_2_2_1_6 = V2_2_2_1.branch("6");
    MediaType V2_2_2_2 = V2_2_2.branch("2");
    MediaType V2_2_2_2_1 = V2_2_2_2.branch("1");
    MediaType V2_2_2_2_2 = V2_2_2_2.branch("2");
    MediaType V2_2_2_2_3 = V2_2_2_2.branch("3");
    MediaType V2_2_2_2_4 = V2_2_2_2.branch("4");
    MediaType V2_2_2_2_5 = V2_2_2_2.branch("5");

    MediaType V3_1_2_1 = ROOT_VERSION.branch("3.1.2.1");
}
