import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MortgageTest {

    // 3.65% a year is 0.0001 a day, so over one year of 365 days the header's formula gives
    // 36500 * 0.0001 / ( 1 - 1.0001^-365 ) = 3.65 / 0.035840 = 101.84 a day.
    @Test
    public void dailyRepaymentFollowsTheFormula() {
        Mortgage mortgage = new Mortgage( 0.0365, 36500, 1 );
        assertEquals( 101.84, mortgage.getDailyRepayments(), 0.005 );
    }

    @Test
    public void balanceRunsFromTheLoanToZero() {
        Mortgage mortgage = new Mortgage( 0.055, 300000, 25 );
        assertEquals( 300000, mortgage.balanceAfterDays( 0 ), 1e-6 );
        // One day adds a day's interest and takes off one repayment.
        assertEquals( 300000 * ( 1 + 0.055 / 365 ) - mortgage.getDailyRepayments(), mortgage.balanceAfterDays( 1 ), 1e-6 );
        assertEquals( 0, mortgage.balanceAfterDays( 25 * 365 ), 1e-6 );
    }
}
