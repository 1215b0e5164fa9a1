// { "framework": "Vue" }
// 工作台: the Weex page bundle, in its plainest form.
module.exports = { title: "工作台" };
