package com.zaldator.m18mobile;

/**
 * View contract of the payroll salary enquiry screen (year and document option); the same calls
 * as the payslip enquiry screen.
 */
public interface PayrollSalaryView extends MessageView4 {
}
