package scoreui;

/** The actions of the score categories, handed to a list through its dispatch. */
public class ScoreCategoryActions {
}
