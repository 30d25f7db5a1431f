package app.condition;

/**
 * A condition on a value, called as a function: invoke answers a Boolean.
 */
public interface ConditionCheck {
    Object invoke(Object value);
}
