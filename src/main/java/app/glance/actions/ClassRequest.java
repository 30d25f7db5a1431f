package app.glance.actions;

/**
 * The fields are public and final, so they are set once in the constructor and never reassigned.
 */
public final class ClassRequest implements a3.a_2 {
  public final Class type;
  public final a3.f_2 parameters;

  /**
   * Both arguments are stored as given with no null check, so either field may be null.
   */
  public ClassRequest(Class type, a3.f_2 parameters) {
    this.type = type;
    this.parameters = parameters;
    this.classId = null;
    this.typeParametersCount = null;
  }

  /** A request for a class by id, with the counts of its type parameters. */
  public final Object classId;
  public final java.util.List typeParametersCount;

  public ClassRequest(Object classId, java.util.List typeParametersCount) {
    this.type = null;
    this.parameters = null;
    this.classId = classId;
    this.typeParametersCount = typeParametersCount;
  }
}
