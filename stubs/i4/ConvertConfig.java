// Stand-in for the SESL app picker's list conversion options (short package i4), passed through to the strategy.
package i4;

public class ConvertConfig {
}
