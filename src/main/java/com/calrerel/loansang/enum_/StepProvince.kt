/*
 * Three steps, STEP1 to STEP3, whose ordinals run from 0 to 2.
 */
package com.calrerel.loansang.enum_

enum class StepProvince{
    STEP1,STEP2,STEP3
}
