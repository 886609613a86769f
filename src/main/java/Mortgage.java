/**
 * Using the common loan repayment formula M = l * r* (1+r)^b/((1+r)^b-1), Mortgage class does not include the extra repayments
 *
 */

public class Mortgage {

    /**
     * Annual rate as a fraction, e.g. 0.05 for 5%; the calculator divides the entered percentage
     * by 100 before passing it in.
     */
    private double interest;
    private double loanAmount;
    private int loanTerm;
 
    public Mortgage( double interest, double loanAmount, int loanTerm ) {
        this.setInterest( interest );
        this.setLoanAmount( loanAmount );
        this.setLoanTerm( loanTerm );
    }
 
    public double getDailyRepayments() {
        // Interest compounds daily at a 365th of the annual rate, and the result is the level
        // payment r*L/(1-(1+r)^-n) over n days; e.g. 3.65% gives r = 0.0001.
        double rate = this.interest / 365;
        // Every year counts as exactly 365 days.
        double days = this.loanTerm * 365;
        return rate * this.loanAmount / ( 1.0 - 1/ ( Math.pow( ( 1 + rate ), days ) ) );
    }

    public double balanceAfterDays( int day ) {
        double rate = this.interest / 365;
        // Outstanding balance after day daily payments: loanAmount at day 0 and zero at day =
        // days; a zero rate makes numerator and denominator both zero.
        double days = this.loanTerm * 365;
        return this.loanAmount * ( Math.pow( 1 + rate, days ) - Math.pow( 1 + rate, day ) )
                / ( Math.pow( 1 + rate, days ) - 1 );
    }
 
    public void setInterest( double interest ) {
        this.interest = interest;
    }
 
    public double getInterest() {
        return this.interest;
    }
 
    public void setLoanAmount( double loanAmount ) {
        this.loanAmount = loanAmount;
    }
 
    public double getLoanAmount() {
        return this.loanAmount;
    }
 
    public void setLoanTerm( int loanTerm ) {
        this.loanTerm = loanTerm;
    }
 
    public int getLoanTerm() {
        return this.loanTerm;
    }
}
