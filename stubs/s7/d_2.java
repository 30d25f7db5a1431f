package s7;
public enum d_2 { BAR, BUBBLE, LINE, CANDLE, SCATTER }
