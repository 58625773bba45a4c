package daldaLin;

/**
 * Oval fitting settings for the patterns; none are used yet.
 */
public class RainbowOvalFitting {
}
