package unnamed

/**
 * The type of the auto-deduction (direct debit) calls of the "my" settings; [AutoDeductionApi]
 * makes them.
 */
interface AutoDeductionService
