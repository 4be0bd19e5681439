package com.tellanex.TrainingDto;

import com.tellanex.SchoolVisitDto.SchoolVisitClassesDto;

/**
 * A class that has training or distance-travel questions, read from SQLite; same shape as a school-visit class.
 */
public class TrainingClassesDto extends SchoolVisitClassesDto {
}
