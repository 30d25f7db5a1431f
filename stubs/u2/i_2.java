// Stand-in for AndroidX DynamicAnimation's SpringForce under its short name i_2: a spring towards a final position,
// with its damping ratio (a) and stiffness (b).
package u2;

public class i_2 {
    public float finalPosition;
    public float dampingRatio = 0.5f;
    public float stiffness = 1500.0f;

    public i_2(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    public final i_2 a(float dampingRatio) {
        if (dampingRatio < 0.0f) {
            throw new IllegalArgumentException("Damping ratio must be non-negative");
        }
        this.dampingRatio = dampingRatio;
        return this;
    }

    public final i_2 b(float stiffness) {
        if (stiffness <= 0.0f) {
            throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        }
        this.stiffness = stiffness;
        return this;
    }
}
