package org.bradanix.webtide.run;

/**
 * Draws ints uniformly from low to high inclusive. All instances share one static buffer of
 * pre-generated values.
 */
public class RandomIntGenerator {
	
  /**
     Constructs a random number generator that generates values in
     a given range.
     @param l the low end of the range
     @param h the high end of the range
  */
  public RandomIntGenerator(int l, int h)
 {
    low = l;
    high = h;
  }
  
  /**
     Draws a random value
     @return a random value in the range of this random number
     generator
  */
  public int draw() {
  	// nextRandom is in [0,1), so both ends are reachable. For example, with low 1 and high 10 the
  	// result is 1 + (int)(10*r), giving 1..10.
  	int r = low + (int)((high - low + 1) * nextRandom());
    return r;
  }

  // simple test program
  public static void main(String[] args) {
    RandomIntGenerator r1 = new RandomIntGenerator(1, 10);
    RandomIntGenerator r2 = new RandomIntGenerator(0, 1);
    for (int i = 1; i <= 100; i++)
    {
 	     System.out.println(r1.draw() + " " + r2.draw());
    }
 }

  // the following code is used for generating
  // pseudo-random numbers
  
  // capacity of buffer[]  
  private static final int BUFFER_SIZE = 101;
  
  // an array holding pre-generated values
  private static double[] buffer = new double[BUFFER_SIZE];
  
  // fill up the buffer with values
  static{
    for (int i = 0; i < BUFFER_SIZE; i++) {
      buffer[i] = Math.random();
      }
    }

  // instance variables
  private int low;
  private int high;

  /**
   * Returns the pre-generated value from a randomly chosen slot of
   * the buffer and refills that slot with a new pseudo-random value.
   * @return the next value of the random number sequence.
   */
    private static double nextRandom() {
        int pos = (int)(Math.random() * BUFFER_SIZE);
        // Clamps the slot so the index stays within 0..100 even if the product reaches
        // BUFFER_SIZE.
        if (pos == BUFFER_SIZE) {
          pos = BUFFER_SIZE - 1;
          }
        double r = buffer[pos];
        // Refilling the used slot keeps all 101 slots filled.
        buffer[pos] = Math.random();
        return r;
    }
}
