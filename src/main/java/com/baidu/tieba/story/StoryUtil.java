/*
 * Static helpers that build a key from thread ids and rescale a value linearly.
 */
package com.baidu.tieba.story;

import java.util.List;

public class StoryUtil
{
	public static String buildMessageKey(final List<Long> threadIds)
	{
		// For example, ids [3, 7] give "messageKey_3_7", and an empty list gives "messageKey".
		StringBuilder idsBuilder = new StringBuilder("messageKey");
		for (Long id : threadIds)
		{
			idsBuilder.append("_");
			idsBuilder.append(id);
		}
		return idsBuilder.toString();
	}

	public static double mapRange(final double val, final double oldMin, final double oldMax, double newMin, double newMax)
	{
		// For example, 5 in 0..10 maps to 50 in 0..100; values outside the old range extrapolate.
		return newMin + (val - oldMin) / (oldMax - oldMin) * (newMax - newMin);
	}
}
