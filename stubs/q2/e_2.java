package q2;

/**
 * Stand-in for the ads SDK's native ad options of a mediation configuration.
 */
public class e_2 {
}
