/*
 * Declares an empty final class in the statistics package, with no members.
 */
package statistics;

public final class StatisticsStub {}
