package unnamed;

import org.junit.Test;

/**
 * Job 22 from the main menu against the stand-in bank: the stored card buys the first amount of
 * a Hamrah-e-Avval top-up (type 19, HamrahTopUpRequest; reply HamrahTopUpReplyTask), whose reply shows the charge code.
 */
public class HamrahTopUpJobTest {

	@Test
	public void hamrahTopUp() throws Exception {
		CardSteps.topUp(HamrahTopUpScreen.class, "Hamrah-e-Avval", 274);
	}
}
