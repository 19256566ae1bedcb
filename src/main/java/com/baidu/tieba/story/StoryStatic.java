/*
 * Wires the story feature into the app's message framework when the class loads. It maps activity
 * and service configs to their classes, registers the sticker and reply network messages, and
 * registers custom tasks that look up, delete and prune compose tasks held by StoryTaskManager.
 * These tasks share that manager's per-account store, keyed as "story_" plus the account. The
 * static block registers every task before it sends the cleanup message, so that message finds its
 * handler; the account task later clears the store, notifies the UI and sends the same cleanup
 * again from the background.
 */
package com.baidu.tieba.story;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.adp.lib.util.BdLog;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.RecordStoryActivityConfig;
import com.baidu.tbadk.core.atomData.StoryCommentActivityConfig;
import com.baidu.tbadk.core.atomData.StoryCompositeServiceConfig;
import com.baidu.tbadk.core.atomData.StoryPageActivityConfig;
import com.baidu.tbadk.core.atomData.StoryPreviewActivityConfig;
import com.baidu.tbadk.core.util.FileHelper;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tieba.story.comment.StoryCommentActivity;
import com.baidu.tieba.story.display.StoryPageActivity;
import com.baidu.tieba.story.display.frontView.model.StoryReplyResHttpMsg;
import com.baidu.tieba.story.display.frontView.model.StoryReplyResSockMsg;
import com.baidu.tieba.story.display.model.StoryPageModelFactory;
import com.baidu.tieba.story.preview.StoryPreviewActivity;
import com.baidu.tieba.story.preview.sticker.message.ResponseHttpGetStickerMessage;
import com.baidu.tieba.story.preview.sticker.message.ResponseSocketGetStickerMessage;
import com.baidu.tieba.story.process.StoryCompositeService;
import com.baidu.tieba.story.process.StoryTask;
import com.baidu.tieba.story.record.RecordStoryActivity;
import com.baidu.tieba.tbadkCore.message.TbadkCoreMessageRegistry;

import java.io.File;
import java.util.List;

public class StoryStatic
{

	static
	{
		TbadkCoreApplication.getInst().RegisterIntent(RecordStoryActivityConfig.class, RecordStoryActivity.class);
		TbadkCoreApplication.getInst().RegisterIntent(StoryPreviewActivityConfig.class, StoryPreviewActivity.class);
		TbadkCoreApplication.getInst().RegisterIntent(StoryPageActivityConfig.class, StoryPageActivity.class);
		TbadkCoreApplication.getInst().RegisterIntent(StoryCommentActivityConfig.class, StoryCommentActivity.class);
		TbadkCoreApplication.getInst().RegisterIntent(StoryCompositeServiceConfig.class, StoryCompositeService.class);
		// The task store keeps the states the compose service reports from the start.
		StoryTaskManager.getInstance();
		registerStickerMessages();
		registerModelTask();
		registerFileTasks();
		registerAccountCacheTask();
		// The reply endpoint is registered for both HTTP and socket transport, each with its own
		// response class.
		TbadkCoreMessageRegistry.registerHttpAndSocketTask(1003349, 309473, "c/f/story/storyReply", StoryReplyResHttpMsg.class, StoryReplyResSockMsg.class);
		sendCleanupMessage();
	}

	private static void registerFileTasks()
	{
		// Answers a lookup by task id: the Long payload goes to findTask, and whatever it returns
		// is wrapped in a response under the same command as the request. A missing or non-Long
		// payload gets no response.
		final CustomMessageTask.CustomRunnable<Long> findTaskRunnable = new CustomMessageTask.CustomRunnable<Long>()
		{
			@Override
			public CustomResponsedMessage<StoryTask> run(final CustomMessage<Long> customMessage)
			{

				if ((customMessage == null) || !(customMessage.getData() instanceof Long))
					return null;

				StoryTask storyTask = StoryTaskManager.getInstance().findTask(customMessage.getData());

				CustomResponsedMessage<StoryTask> message = new CustomResponsedMessage<StoryTask>(2921044,
						storyTask);
				return message;
			}
		};
		CustomMessageTask checkMessageTask = new CustomMessageTask(2921044, findTaskRunnable);
		MessageManager.getInstance().registerTask(checkMessageTask);

		// Prunes storage in two steps: first stale files in the story cache folder, then stale
		// tasks in that account's store if the payload is an account string. A non-String payload,
		// such as a null account, still runs the file step.
		final CustomMessageTask.CustomRunnable<String> cleanupRunnable = new CustomMessageTask.CustomRunnable<String>()
		{
			@Override
			public CustomResponsedMessage<Object> run(final CustomMessage<String> customMessage)
			{
				if (customMessage != null)
				{

					deleteExpiredFiles(StoryPaths.storyCacheDir);

					if (customMessage.getData() instanceof String)
					{
						String getTaskKey = customMessage.getData();
						List<StoryTask> storyTasks = StoryTaskManager.getInstance().loadTasks("story_" + getTaskKey);
						if (!ListUtils.isEmpty(storyTasks))
						{
							long timstamp = System.currentTimeMillis();
							for (StoryTask storyTask : storyTasks)
							{
								if ((storyTask != null))
								{
									// If the fallback 0 is taken, the age equals the whole current
									// time, far over a day, so the task counts as stale.
									long taskTime = com.baidu.adp.lib.parse.ValueParser.toLong(storyTask.timestamp, 0L);
									// tasks older than one day are removed
									if ((timstamp - taskTime) > 24 * 60 * 60 * 1000)
									{
										// The store is given the stale task's forumId, not the
										// task itself.
										StoryTaskManager.getInstance().removeTasksByForum(storyTask.forumId);
									}
								}

							}
						}
					}
				}
				return null;
			}
		};
		CustomMessageTask cleanTaskMessageTask = new CustomMessageTask(2921045,
				cleanupRunnable);
		MessageManager.getInstance().registerTask(cleanTaskMessageTask);

		// Deletes a task's files without touching the store. For type 1 the clip data and MP4 are
		// always removed, and the GIF only in state 6. For type 0 only the video is removed, and
		// only in state 6. Any other type deletes nothing. It always returns null, so it yields no
		// response message.
		final CustomMessageTask.CustomRunnable<StoryTask> deleteFilesRunnable = new CustomMessageTask.CustomRunnable<StoryTask>()
		{

			@Override
			public CustomResponsedMessage<Object> run(CustomMessage<StoryTask> customMessage)
			{
				if ((customMessage == null) || !(customMessage.getData() instanceof StoryTask))
				{
					return null;
				}
				StoryTask storyTask = (StoryTask) customMessage.getData();
				if (storyTask.type == 1)
				{
					if (!StringUtils.isNull(storyTask.clip_data_path))
					{
						FileHelper.deleteFile(new File(storyTask.clip_data_path));
					}
					if (!StringUtils.isNull(storyTask.export_mp4_path))
					{
						FileHelper.deleteFile(new File(storyTask.export_mp4_path));
					}
					if ((storyTask.state == 6) && !StringUtils.isNull(storyTask.export_gif_path))
					{
						FileHelper.deleteFile(new File(storyTask.export_gif_path));
					}
				}
				else if (storyTask.type == 0)
				{
					if ((storyTask.state == 6) && !StringUtils.isNull(storyTask.video_path))
					{
						FileHelper.deleteFile(new File(storyTask.video_path));
					}
				}
				return null;
			}

		};
		CustomMessageTask deleteFilesTask = new CustomMessageTask(2921056, deleteFilesRunnable);
		MessageManager.getInstance().registerTask(deleteFilesTask);

		// Removes the task from the store, and only when the store reports success does it delete
		// files and reply with the task under the same command.
		CustomMessageTask.CustomRunnable<StoryTask> deleteTaskRunnable = new CustomMessageTask.CustomRunnable<StoryTask>()
		{

			@Override
			public CustomResponsedMessage<StoryTask> run(final CustomMessage<StoryTask> customMessage)
			{
				if ((customMessage == null) || !(customMessage.getData() instanceof StoryTask))
				{
					return null;
				}

				if (!StoryTaskManager.getInstance().deleteTask(customMessage.getData()))
				{
					return null;
				}

				StoryTask storyTask = (StoryTask) customMessage.getData();
				// Files go here only for a type 1 task in state 2, and the GIF is left alone,
				// unlike in the file-deletion task above.
				if ((storyTask.state == 2)
						&& (storyTask.type == 1))
				{
					if (!StringUtils.isNull(storyTask.clip_data_path))
					{
						FileHelper.deleteFile(new File(storyTask.clip_data_path));
					}
					if (!StringUtils.isNull(storyTask.export_mp4_path))
					{
						FileHelper.deleteFile(new File(storyTask.export_mp4_path));
					}
				}
				CustomResponsedMessage<StoryTask> responseMessage = new CustomResponsedMessage<StoryTask>(2921039,
						(StoryTask) customMessage.getData());
				return responseMessage;
			}
		};
		CustomMessageTask deleteTask = new CustomMessageTask(2921039,
				deleteTaskRunnable);
		MessageManager.getInstance().registerTask(deleteTask);

	}

	private static void registerModelTask()
	{
		// Each request gets a fresh StoryPageModelFactory in the response, whatever its payload.
		CustomMessageTask.CustomRunnable runnable = new CustomMessageTask.CustomRunnable<StoryModelFactory>()
		{
			@Override
			public CustomResponsedMessage<StoryModelFactory> run(CustomMessage message)
			{
				StoryPageModelFactory factory = new StoryPageModelFactory();
				return new CustomResponsedMessage(2016552, factory);
			}
		};

		CustomMessageTask task = new CustomMessageTask(2016552, runnable);
		task.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
		MessageManager.getInstance().registerTask(task);
	}

	private static void registerStickerMessages()
	{
		// Sticker fetches use command 309475 over both socket and HTTP, each transport with its
		// own response class.
		TbadkCoreMessageRegistry.registerSocketTask(309475, ResponseSocketGetStickerMessage.class, false, false);
		TbadkCoreMessageRegistry.registerHttpTask(309475, 1003341, "c/f/story/getSticker",
				ResponseHttpGetStickerMessage.class, false, false, true, false);
	}

	private static void registerAccountCacheTask()
	{
		// Clears the current account's stored tasks, then sends an empty 2921046 response to the
		// UI, then queues the cleanup task for that account from the background. Because clearing
		// comes first, the UI is notified only after the store is empty. A null message does
		// nothing; with no current account the clear is skipped, but both messages still go out.
		CustomMessageTask.CustomRunnable accountRunnable = new CustomMessageTask.CustomRunnable<Object>()
		{
			@Override
			public CustomResponsedMessage<Object> run(CustomMessage message)
			{
				if (message != null)
				{
					if (TbadkCoreApplication.getCurrentAccount() != null)
					{
						String getTaskKey = "story_" + TbadkCoreApplication.getCurrentAccount();
						StoryTaskManager.getInstance().clearTasks(getTaskKey);
					}
					CustomResponsedMessage message2 = new CustomResponsedMessage(2921046,
							null);
					MessageManager.getInstance().dispatchResponsedMessageToUI(message2);
					MessageManager.getInstance().sendMessageFromBackground(
							new CustomMessage(2921045, TbadkCoreApplication.getCurrentAccount()));
				}
				return null;
			}
		};
		CustomMessageTask task = new CustomMessageTask(2921057, accountRunnable);
		task.setType(CustomMessageTask.TASK_TYPE.ASYNCHRONIZED);
		MessageManager.getInstance().registerTask(task);
	}

	/**
	 * Deletes top-level entries of the folder last modified more than 86,400,000 ms (one day) ago.
	 * Subfolders are not searched, and File.delete leaves non-empty folders in place. A null or
	 * empty path, or a missing folder, is a no-op. Any Throwable is logged, not rethrown, so a
	 * storage error does not escape into the calling message task.
	 */
	private static void deleteExpiredFiles(final String path)
	{
		if (!StringUtils.isNull(path))
		{
			try
			{
				File cachePath = new File(path);
				if (cachePath.exists() && cachePath.isDirectory())
				{
					File[] files = cachePath.listFiles();
					if (files != null && files.length > 0)
					{
						final long currentTime = System.currentTimeMillis();
						for (File file : files)

						{
							if (file != null && file.exists())
							{
								long timeDiff = currentTime - file.lastModified();
								// files older than one day are deleted
								if (timeDiff > 86400000L)
								{
									file.delete();
								}
							}
						}
					}
				}
			}
			catch (Throwable e)
			{
				BdLog.e(e.getMessage());
			}
		}
	}

	private static void sendCleanupMessage()
	{
		// The payload is the current account, which the cleanup task uses for task pruning only
		// when it is a String.
		MessageManager.getInstance().sendMessage(
				new CustomMessage(2921045, TbadkCoreApplication.getCurrentAccount()));
	}

}
