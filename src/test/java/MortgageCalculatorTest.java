/*
 * Tests the mortgage calculator window by driving its Swing components on the event thread. setUp
 * builds and shows a fresh window before each test, and tearDown disposes it. The calculate helper
 * sets the three input fields through reflection and clicks the first button found in the window.
 * It then polls the showing windows for an option pane, takes its message and closes it, until the
 * click returns. The tests check the repayment field and yearly rows after valid input, and check
 * that each invalid input leaves them unchanged.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the window as main builds it: fills the fields, presses Calculate and reads the output.
 *
 */

public class MortgageCalculatorTest {
    private MortgageCalculator calculator;

    @Before
    public void setUp() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            this.calculator = new MortgageCalculator();
            this.calculator.setVisible(true);
        });
    }

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> this.calculator.dispose());
    }

    @Test
    public void calculateShowsTheRepaymentAndOneRowAYear() throws Exception {
        // For 300000 over 25 years at 5.5%, the fortnightly repayment field shows 847.07 and the
        // output area holds 25 lines, one per year.
        assertNull(this.calculate("300000", "25", "5.5"));
        assertEquals("847.07", this.text("fortnightlyRepaymentsTextField"));
        String[] rows = this.text("outputTextArea").split("\n");
        assertEquals(25, rows.length);
        // Each row is the year number, then spaces, then a balance with two decimals; the last
        // year's balance reaches 0.00.
        assertTrue(rows[0].matches("1 +\\d+\\.\\d\\d"));
        assertTrue(rows[24].matches("25 +0\\.00"));

        // A second press replaces the rows.
        assertNull(this.calculate("300000", "2", "5.5"));
        assertEquals(2, this.text("outputTextArea").split("\n").length);
    }

    @Test
    public void badFieldShowsAMessageAndLeavesTheOutput() throws Exception {
        // This valid run sets the baseline repayment and output that every bad case below must
        // leave untouched.
        this.calculate("300000", "25", "5.5");
        String output = this.text("outputTextArea");
        // Each row's later fields are bad too, so only the first bad field may be reported.
        String[][] cases = {
            {"abc", "0", "0", "Please provide a valid value for the loan amount."},
            {"0", "x", "x", "The loan amount should be greater than 0."},
            {"1", "2.5", "0", "Please provide a valid value for the loan term."},
            {"1", "-1", "x", "The loan term should be greater than 0."},
            {"1", "1", "abc", "Please provide a valid value for the interest."},
            {"1", "1", "0", "The interest should be greater than 0."},
        };
        for (String[] inputs : cases) {
            assertEquals(inputs[3], this.calculate(inputs[0], inputs[1], inputs[2]));
            assertEquals("847.07", this.text("fortnightlyRepaymentsTextField"));
            assertEquals(output, this.text("outputTextArea"));
        }
    }

    // Fills the three fields and presses Calculate. Returns the message of the dialog that shows,
    // after closing it, or null when none shows. Gives up after ten seconds, so it never hangs.
    private String calculate(String loanAmount, String loanTerm, String interest) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            this.field("loanAmountTextField").setText(loanAmount);
            this.field("loanTermTextField").setText(loanTerm);
            this.field("interestTextField").setText(interest);
        });
        AtomicBoolean done = new AtomicBoolean();
        // The click is queued with invokeLater rather than invokeAndWait because doClick can block
        // inside a modal dialog, and this thread must stay free to find and close it. done turns
        // true only once doClick has returned.
        SwingUtilities.invokeLater(() -> {
            find(this.calculator, JButton.class).doClick();
            done.set(true);
        });
        String message = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.get()) {
            if (System.currentTimeMillis() > deadline) {
                fail("Calculate did not finish");
            }
            for (Window window : Window.getWindows()) {
                // Window.getWindows also returns windows that have been disposed, so only showing
                // ones are searched; this skips dialogs closed on earlier calls.
                JOptionPane pane = window.isShowing() ? find(window, JOptionPane.class) : null;
                if (pane != null) {
                    // If a dialog's message is not a String, this cast throws.
                    message = (String) pane.getMessage();
                    // Disposal runs on the event thread, which a modal dialog keeps pumping, so
                    // this lets the blocked doClick return.
                    SwingUtilities.invokeLater(window::dispose);
                }
            }
            Thread.sleep(20);
        }
        return message;
    }

    private String text(String name) {
        return this.field(name).getText();
    }

    // The window keeps its fields private, so they are read by reflection.
    private JTextComponent field(String name) {
        try {
            Field field = MortgageCalculator.class.getDeclaredField(name);
            field.setAccessible(true);
            return (JTextComponent) field.get(this.calculator);
        }
        catch(ReflectiveOperationException error) {
            // A missing field or denied access fails the test instead of returning null.
            throw new AssertionError(error);
        }
    }

    /**
     * Searches depth first in component order, returning the first component of the type, or null
     * if none.
     */
    private static <T> T find(Container container, Class<T> type) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = find((Container) component, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
