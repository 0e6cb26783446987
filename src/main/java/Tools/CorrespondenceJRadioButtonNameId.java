package Tools;

import javax.swing.JRadioButton;

/**
 * This class links a JRadioButton to its name and its id
 */
public class CorrespondenceJRadioButtonNameId {

    private JRadioButton button;
    private String name;
    private int id;

    public CorrespondenceJRadioButtonNameId(JRadioButton button, String name, int id) {
        this.button = button;
        this.name = name;
        this.id = id;
    }

    /**
     * This function returns the JRadioButton
     * @return JRadioButton the button
     */
    public JRadioButton getButton() {
        return button;
    }

    /**
     * This function returns the name of the JRadioButton
     * @return String the name
     */
    public String getName() {
        return name;
    }

    /**
     * This function returns the id of the JRadioButton
     * @return int the id
     */
    public int getId() {
        return id;
    }
}
