/*
 * Draws bounded random integers from whatever Random a subclass returns from b().
 */
package am;

import java.util.Random;

public abstract class a_2 extends e_2 {
   @Override
   public final int a(int var){
       return this.b().nextInt(var);
   }

   public abstract Random b();

   public a_2(){
       super(0);
   }
}
