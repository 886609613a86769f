/*
 * Builds a Swing window that reads a loan amount, a term in years and an annual interest
 * percentage. On Calculate it validates each field, builds a Mortgage, and shows the balance at
 * the end of each year plus a fortnightly repayment. The frame is its own button listener, so a
 * click runs actionPerformed, which reads the fields created in the constructor and writes to the
 * output area and repayment field. The first invalid field stops the calculation with a dialog.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * MortgageCalculator class displays opening balances for a mortgage account
 *
 */

public class MortgageCalculator extends JFrame implements ActionListener {
    private JTextField loanAmountTextField;
    private JTextField loanTermTextField;
    private JTextField interestTextField;
    private JTextField fortnightlyRepaymentsTextField;
    
    private JTextArea outputTextArea;

    /*
    * Display the Graphical User Interface components
    */
    public MortgageCalculator() {
        this.setTitle("Mortgage Calculator");
        this.setSize(500, 300);
        this.setLocationRelativeTo(null);
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Top row holds the input grid and bottom row the results, each given equal height.
        this.setLayout(new GridLayout(2,1));

        this.loanAmountTextField = new JTextField();
        this.loanTermTextField = new JTextField();
        this.interestTextField = new JTextField();
        
        JButton calculateButton = new JButton("Calculate");
        calculateButton.addActionListener(this);

        // Each row is label, field, unit; the last row holds the button and two empty labels that
        // fill its remaining cells.
        JPanel inputPanel = new JPanel(new GridLayout(4, 3));
        this.add(inputPanel);

        JPanel outputPanel = new JPanel(new BorderLayout());
        this.add(outputPanel);

        inputPanel.add(new JLabel("Loan Amount"));
        inputPanel.add(this.loanAmountTextField);
        inputPanel.add(new JLabel("AUD"));

        inputPanel.add(new JLabel("Loan Term"));
        inputPanel.add(this.loanTermTextField);
        inputPanel.add(new JLabel("Years"));

        inputPanel.add(new JLabel("Interest"));
        inputPanel.add(this.interestTextField);
        inputPanel.add(new JLabel("%"));

        inputPanel.add(calculateButton);
        inputPanel.add(new JLabel());
        inputPanel.add(new JLabel());
        
        this.fortnightlyRepaymentsTextField = new JTextField();
        this.fortnightlyRepaymentsTextField.setEditable(false);
        this.outputTextArea = new JTextArea();
        // Second row of this grid holds only column headings for the year-by-year list below.
        JPanel outputTopPanel = new JPanel(new GridLayout(2, 2));
        outputPanel.add("North", outputTopPanel);
        outputPanel.add("Center", new JScrollPane(this.outputTextArea));
        outputTopPanel.add(new JLabel("Fortnightly Repayments"));
        outputTopPanel.add(this.fortnightlyRepaymentsTextField);
        outputTopPanel.add(new JLabel("Year"));
        outputTopPanel.add(new JLabel("Balance at the end of the year"));

    }
    
    //Perform mortgage calculations
    @Override
    public void actionPerformed(ActionEvent event) {

        double loanAmount=0.0;

        try {
            // A blank or non-numeric entry throws and lands in the catch with its own message; a
            // parsed value of zero or less gets a different message.
            loanAmount = Double.parseDouble( this.loanAmountTextField.getText().trim());
            if(loanAmount<=0)
            {
                JOptionPane.showMessageDialog(this, "The loan amount should be greater than 0.");
                return;
            }
        }
        catch(Exception error) {
            JOptionPane.showMessageDialog(this, "Please provide a valid value for the loan amount.");
            return;
        }
        
        int loanTerm=0;

        try {
            // Integer parsing, so a fractional term such as 2.5 is rejected as invalid.
            loanTerm = Integer.parseInt( this.loanTermTextField.getText().trim());
            if(loanTerm<=0)
            {
                JOptionPane.showMessageDialog(this, "The loan term should be greater than 0.");
                return;
            }
        }
        catch(Exception error) {
            JOptionPane.showMessageDialog(this, "Please provide a valid value for the loan term.");
            return;
        }

        double interest=0.0;

        try {
            interest = Double.parseDouble( this.interestTextField.getText().trim());
            if(interest<=0)
            {
                JOptionPane.showMessageDialog(this, "The interest should be greater than 0.");
                return;
            }
        }
        catch(Exception error) {
            JOptionPane.showMessageDialog(this, "Please provide a valid value for the interest.");
            return;
        }

        // Entered percentage becomes a fraction here, e.g. 5 becomes 0.05.
        Mortgage mortgage = new Mortgage( interest/100.00, loanAmount, loanTerm );
        
        // Clears results from any earlier calculation before appending.
        this.outputTextArea.setText("");
        for(int i=1; i<=loanTerm; i++) {
            // End of year i is day 365*i, so the final row reaches the full term, where the
            // balance is zero; the year is left-aligned in a 50-character column.
            this.outputTextArea.append(String.format("%-50d%.2f\n", i, mortgage.balanceAfterDays(365*i)));
        }
        // Fortnightly amount is the daily payment times 14, e.g. a daily payment of 10.00 shows
        // 140.00.
        this.fortnightlyRepaymentsTextField.setText(String.format("%.2f", mortgage.getDailyRepayments() * 14));

    }
    
    //Breathe life into the mortgage calculator
    public static void main(String[] args) {

        new MortgageCalculator().setVisible(true);
    }
}
