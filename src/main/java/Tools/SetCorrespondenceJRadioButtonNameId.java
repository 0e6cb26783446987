package Tools;

import java.util.Vector;

import javax.swing.JRadioButton;

/**
 * A list of name, id and button entries searched linearly; when several entries share a key, the
 * earliest added one wins.
 */
public class SetCorrespondenceJRadioButtonNameId extends Vector<CorrespondenceJRadioButtonNameId> {


    /**
     * This function returns the JRadioButton according to name
     * @param name name of the JRadioButton
     * @return JRadioButton the searched JRadioButton, or null if none
     */
    public JRadioButton getButton(String name) {
        for (CorrespondenceJRadioButtonNameId corr :this) {
            if (corr.getName().equals(name)) {
                return corr.getButton();
            }
        }
        return null;
    }

    /**
     * This function returns the JRadioButton according to id
     * @param id id of the JRadioButton
     * @return JRadioButton the searched JRadioButton, or null if none
     */
    public JRadioButton getButton(int id) {
        for (CorrespondenceJRadioButtonNameId corr :this) {
            // Ids are compared by value; an entry whose id is -1 cannot be told apart from a miss
            // by getId.
            if (corr.getId()==id) {
                return corr.getButton();
            }
        }
        return null;
    }

    /**
     * This function returns the name according to the JRadioButton
     * @param radioButton the JRadioButton
     * @return String the name of the JRadioButton, or null if none
     */
    public String getName(JRadioButton radioButton) {
        for (CorrespondenceJRadioButtonNameId corr :this) {
            // The button argument may be null, since equals on a stored button returns false for
            // it, giving a null result.
            if (corr.getButton().equals(radioButton)) {
                return corr.getName();
            }
        }
        return null;
    }

     /**
     * This function returns the name according to id
     * @param id id of the JRadioButton
     * @return String the name of the JRadioButton, or null if none
     */
    public String getName(int id) {
        for (CorrespondenceJRadioButtonNameId corr :this) {
            if (corr.getId()==id) {
                return corr.getName();
            }
        }
        return null;
    }

    /**
     * This function returns the id according to the JRadioButton
     * @param radioButton the JRadioButton
     * @return int the id of the JRadioButton, or -1 if none
     */
    public int getId(JRadioButton radioButton) {
        for (CorrespondenceJRadioButtonNameId corr :this) {
            if (corr.getButton().equals(radioButton)) {
                return corr.getId();
            }
        }
        // -1 means no entry holds this button, so callers must check for it before using the id.
        return -1;
    }

    /**
     * This function returns the id according to name
     * @param name name of the JRadioButton
     * @return int the id of the JRadioButton, or -1 if none
     */
    public int getId(String name) {
        for (CorrespondenceJRadioButtonNameId corr :this) {
            // A null name never matches here, so the result is -1.
            if (corr.getName().equals(name)) {
                return corr.getId();
            }
        }
        return -1;
    }
}
